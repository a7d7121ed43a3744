// Stand-in for Google Analytics' Tracker (a tracking service, not rebuilt): tracks nothing.
package com.google.android.gms.analytics;

public final class Tracker
{
}
