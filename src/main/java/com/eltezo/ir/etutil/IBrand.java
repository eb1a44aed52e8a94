package com.eltezo.ir.etutil;

import java.util.List;

/**
 * Invoked on a worker thread once the whole file is parsed.
 */
public interface IBrand {
	/**
	 * brandList.json中 都会有 ch/en,data 二个元素
	 * 
	 * @param brand
	 *            品牌名称集合（按当前语言取 ch 或 en）
	 * @param indexList
	 *            每个品牌的索引集合
	 */
	void loadBrand(List<String> brand, List<List<String>> indexList);
}
