package com.priderex.caesar.sdk.network;

/**
 * 描述：保存一个String类型的值
 */
public final class StringHolder
{

	/**
	 * @return the value
	 */
	public final String getValue()
	{
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public final void setValue(String value)
	{
		this.value = value;
	}

	private String value;
}
