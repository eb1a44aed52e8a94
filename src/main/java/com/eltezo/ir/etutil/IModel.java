package com.eltezo.ir.etutil;

import java.util.List;
import java.util.Map;

/**
 * Invoked on a worker thread once the whole file is parsed.
 */
public interface IModel {
	/**
	 * indexListMap 中 allIndexList 为每个品牌的索引列表，allTypeList 为每个品牌的类型列表
	 *
	 * @param modelList
	 *            模型品牌名称集合
	 * @param indexListMap
	 *            包含每个品牌的索引列表与类型列表
	 */
	void loadModel(List<String> modelList, Map<String, List<List<String>>> indexListMap);
}
