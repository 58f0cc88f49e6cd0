// Stand-in for MPAndroidChart 2.x: a selected value. Charts here take no touch, so none is made.
package com.github.mikephil.charting.utils;

public class Highlight {
}
