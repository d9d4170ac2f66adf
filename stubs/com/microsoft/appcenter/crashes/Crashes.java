/** Plain stand-in for the analytics service (not rebuilt here): it accepts its calls and sends nothing. */
package com.microsoft.appcenter.crashes;

public final class Crashes {
}
