/*
 * Lets a progress view take a maximum and a current progress value.
 */
package cn.priderex.authsdk.progressHUD;

public interface Determinate {

	void setMax(int max);

	void setProgress(int progress);
}
