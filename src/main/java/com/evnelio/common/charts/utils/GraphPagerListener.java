package com.evnelio.common.charts.utils;

/**
 * The listener that a chart pager hands its pages.
 */
public interface GraphPagerListener {
}
