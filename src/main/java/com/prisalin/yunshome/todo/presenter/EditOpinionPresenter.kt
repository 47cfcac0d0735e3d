package com.prisalin.yunshome.todo.presenter

import com.prisalin.yunshome.common.mvp.MvpPresenter
import com.prisalin.yunshome.common.rx.ResponseObserver
import com.prisalin.yunshome.common.utils.SchedulerUtil
import com.prisalin.yunshome.todo.api.TodoProcessApi
import com.prisalin.yunshome.todo.bean.OpinionBean
import com.prisalin.yunshome.todo.view.EditOpinionView2
import io.reactivex.disposables.CompositeDisposable

class EditOpinionPresenter(view: EditOpinionView2) : MvpPresenter {
    /**
     * Nullable so detach can release the view; callbacks reach it only through safe calls, so
     * responses arriving after detach do nothing.
     */
    private var view: EditOpinionView2? = view
    private val appApi: TodoProcessApi = TodoProcessApi.getInstance("SERVER_APP")
    private val disposables: CompositeDisposable = CompositeDisposable()


    fun editOpinion(serId: String?, empId: String?, empName: String?, approvalTemp: String?) {
        view?.showLoading()
        val subscriber = object : ResponseObserver<OpinionBean>() {
            override fun onSuccess(opinion: OpinionBean) {
                view?.setEditOpinionSuccess(serId)
            }

            override fun onFinish() {
                view?.hideLoading()
            }
        }
        appApi.saveOpinion(serId, empId, empName, approvalTemp)
            .compose(SchedulerUtil.ioToMainTransformer())
            .subscribe(subscriber)
        // Added after subscribe because the ResponseObserver is itself the disposable, so detach
        // cancels a save still in flight.
        disposables.add(subscriber)
    }

    override fun attach() {
    }

    override fun detach() {
        // Once disposed, the composite disposes anything added later at once, so this presenter
        // cannot run a new save after detach.
        disposables.dispose()
        disposables.clear()
        view = null
    }

    fun getView(): EditOpinionView2? {
        return view
    }
}
