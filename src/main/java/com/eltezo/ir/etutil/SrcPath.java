/*
 * Holds asset-relative JSON paths that JsonUtil opens through AssetManager, grouped by the parser
 * that reads them. The brand files feed parseBrandList with ch/en names plus a data array. The
 * data files feed parseCmdData with encrypted cmd entries. The model files feed parseModelList
 * with names plus information items that carry number and type.
 */
package com.eltezo.ir.etutil;

/**
 * 获取 json文件的路径
 */

public class SrcPath {

	/* brandList.json*/
	public static final String BRADN_TV = "ir/brand/SMLTelevision.json"; //（电视品牌）
	public static final String BRADN_WSTB = "ir/brand/SMLIpTVSetBox.json"; //（网络机顶盒品牌）
	public static final String BRADN_AIR = "ir/brand/SMLAirCondition.json";	//（空调品牌）
	public static final String BRADN_DVD = "ir/brand/SMLDVD.json"; // （dvd品牌）
	public static final String BRADN_FAN = "ir/brand/SMLFan.json";	//（风扇品牌）
	public static final String BRADN_PJT = "ir/brand/SMLProjector.json"; //(投影仪品牌)
	public static final String BRADN_STB = "ir/brand/SMLSetTopBox.json"; //(机顶盒品牌)


	/* cmd.json */
	public static final String DATA_TV = "ir/data/BasicTelevision.json"; // (电视机)
	public static final String DATA_WSTB = "ir/data/BasicIPTV.json";  // (网络机顶盒)
	public static final String DATA_AIR = "ir/data/BasicAirCondition.json"; //（空调）
	public static final String DATA_DVD = "ir/data/BasicDvd.json";  // (dvd)
	public static final String DATA_FAN = "ir/data/BasicFan.json"; //（风扇）
	public static final String DATA_PJT = "ir/data/BasicProjector.json"; //（投影仪）
	public static final String DATA_STB = "ir/data/BasicSetTopBox.json"; //（机顶盒）


	/* model.json */
	public static final String MODEL_TV = "ir/model/Television.json";  // （电视机型号）
	/**
	 * Read by getModelListNetSetTopBox. JsonUtil has model getters only for the TV, network
	 * set-top box, air conditioner and DVD paths.
	 */
	public static final String MODEL_WSTB = "ir/model/IPset.json"; //（网络机顶盒型号）
	public static final String MODEL_AIR = "ir/model/AirCondition.json"; //（空调型号）
	public static final String MODEL_DVD = "ir/model/DVD.json";	 //（dvd型号）

}
