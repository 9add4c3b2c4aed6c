/*
 * Stand-in for the Xiaomi game center SDK's orientation (see MiCommplatform).
 */
package com.xiaomi.gamecenter.sdk.entry;

public enum ScreenOrientation {
	vertical, horizontal
}
