/*
 * Writes an edited ListData back over its stored row on the io scheduler and posts the outcome on
 * the main thread. Pages call save and observe saveResult; the subscription is held in disposables
 * until onCleared.
 */
package listedit

import androidx.lifecycle.LiveData
import base.BaseViewModel
import dao.ListDataDao
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import viewmodel.StateLiveData
import vic.tools.random.pick.contain.mvvm.model.room.ListData
import vic.tools.random.pick.contain.mvvm.viewmodel.listAdd.ListAddViewResultItem

/** Stores an edited list over its row: status 0 when it was written, 1 when no row had its id. */
class ListEditViewModel(
    private val schedulers: SchedulerProvider,
    private val dao: ListDataDao
) : BaseViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * A StateLiveData, so each status reaches an observer once and a page whose view is rebuilt
     * does not act on an old save.
     */
    private val result = StateLiveData<ListAddViewResultItem>()

    fun saveResult(): LiveData<ListAddViewResultItem> = result

    fun save(listData: ListData) {
        // dao.update returns how many rows it changed. One changed row gives status 0, and zero
        // rows (no row with that id) gives status 1.
        disposables.add(
            Single.fromCallable { dao.update(listData) }
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe { rows -> result.value = ListAddViewResultItem(if (rows > 0) 0 else 1) }
        )
    }

    override fun onCleared() {
        // Disposes any update still running, so no status is set after the view model is gone.
        disposables.clear()
    }
}
