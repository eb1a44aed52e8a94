package com.eltezo.ir.etutil;

import java.util.List;

/**
 * Invoked on a worker thread; undecryptable or incomplete entries are left out.
 */
public interface ICmdData {
	/**
	 * cmdData的 数据来自 cmd键，已解密
	 * 
	 * @param cmdData
	 *            命令数据
	 */
	void loadCmdData(List<String> cmdData);
}
