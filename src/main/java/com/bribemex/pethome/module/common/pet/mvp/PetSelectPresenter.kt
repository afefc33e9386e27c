/*
 * Fetches pet varieties for the view, cache first. A cached bean goes straight to the view with no
 * request. Otherwise the model's Observable is subscribed with an HttpObserver. On success the
 * observer hands the data to the view and then caches it. On failure it forwards the message and
 * code to the view's onError.
 */
package com.bribemex.pethome.module.common.pet.mvp

import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.bean.netbean.PetsVarietiesBean
import com.bribemex.pethome.net.util.HttpObserver
import com.bribemex.pethome.util.widget.list.NiceRecyclerView
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class PetSelectPresenter : BasePresenter<IPetSelectView, PetSelectModel>(){

    override fun initModel(): PetSelectModel = PetSelectModel()

    fun getPetVarieties(pid:String,recyclerView: NiceRecyclerView) {
        addRecyclerView(recyclerView)
        val cache = this.modelSelf.getPetVarietiesInCache(pid)
        // view is nullable, so a result that arrives while no view is attached is dropped without
        // error.
        if (cache!=null) view?.onPetsListSuccess(cache)
        else this.modelSelf.getPetVarieties(pid)
                .subscribe(object : HttpObserver<PetsVarietiesBean>(){
                    override fun setPackRecyclerView(): NiceRecyclerView = recyclerView
                    override fun onSuccess(msg: String?, t: PetsVarietiesBean) {
                        view?.onPetsListSuccess(t)
                        // The cache write runs on a separate thread so the file work does not hold
                        // up the success callback; the view therefore receives the data before the
                        // file exists.
                        Thread{modelSelf.saveCache(t,pid)}.start()
                    }
                    // The observer's parameter order (code, message) is reversed when calling the
                    // view's onError (message, code).
                    override fun onError(errorCode: Int?, errMessage: String?) {
                        view?.onError(errMessage,errorCode)
                    }
                    override fun setDisposeList(): ArrayList<Disposable> = disposeList
                })
    }
}
