/*
 * Loads organization and post data for selection screens. One call fetches the post and
 * organization info for an org ID, and the other pages through posts that match a name. For the
 * paged call, page 1 replaces the view's list and later pages are appended through a separate view
 * method. Both requests share a CompositeDisposable that detach disposes before clearing the view.
 */
package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.view.PostView;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class PostPresenter implements MvpPresenter {

    private PostView view;
    private CompositeDisposable disposables;
    private TodoProcessApi appService;

    public PostPresenter(PostView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        appService = TodoProcessApi.getInstance("SERVER_APP");
    }

    /**
     * 获取组织机构及岗位信息
     * @param orgId 组织机构ID
     */
    public void loadPostByOrg(String orgId) {
        // Loading is shown here and hidden in onFinish.
        if (null != view) {
            view.showLoading();
        }
        ResponseObserver<PostBean> rxSubscriber = new ResponseObserver<PostBean>() {
            @Override
            public void onSuccess(PostBean postBean) {
                if (null != view) {
                    view.setPostAndOrg(postBean);
                }
            }

            @Override
            public void onFinish() {
                if (null != view) {
                    view.hideLoading();
                }
            }
        };
        appService.getPost(orgId)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 搜索岗位信息
     * @param postName 需要搜索的岗位名称
     * @param page 页数
     * @param limit 请求条数
     */
    public void loadPostList(String postName, final int page, final int limit) {
        // page is final so that, when the response arrives, the observer can choose between
        // replacing and appending.
        ResponseObserver<List<PostBean.PostItemBean>> rxSubscriber = new ResponseObserver<List<PostBean.PostItemBean>>() {

            @Override
            public void onSuccess(List<PostBean.PostItemBean> postItemBeanList) {
                if (null != view) {
                    // For example, page=1 calls setPost to replace the list and page=2 calls
                    // setPostMore to append. Any value other than 1, including 0, appends.
                    if (1 == page) {
                        view.setPost(postItemBeanList);
                    } else {
                        view.setPostMore(postItemBeanList);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (null != view) {
                    view.hideLoading();
                }
            }
        };
        // postName, page and limit are sent unchanged; their range is not checked here.
        appService.getPostPage(postName, page, limit)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (null != disposables) {
            // Cancels both kinds of request; the presenter is not usable for new requests
            // afterwards.
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }

}
