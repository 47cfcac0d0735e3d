/*
 * Marker interface with no methods; implementing it adds no obligations.
 */
package com.prisalin.yunshome.mine.view;

public interface PlaceholderView {
}
