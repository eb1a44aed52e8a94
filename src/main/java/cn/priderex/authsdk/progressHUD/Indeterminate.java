/*
 * Lets a progress view take a scale value for its animation speed.
 */
package cn.priderex.authsdk.progressHUD;

public interface Indeterminate {

	void setAnimationSpeed(float scale);
}
