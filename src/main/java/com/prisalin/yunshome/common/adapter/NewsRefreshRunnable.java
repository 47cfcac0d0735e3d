/*
 * Calls notifyDataSetChanged on the NewsAdapter it holds; NewsAdapter posts one after a row is
 * marked read.
 */
package com.prisalin.yunshome.common.adapter;

class NewsRefreshRunnable implements Runnable {

    final NewsAdapter adapter;

    NewsRefreshRunnable(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }

}
