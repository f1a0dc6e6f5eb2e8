/*
 * Adds a new list on the io scheduler unless one with its title is stored, and posts a one-shot
 * status on the main thread to saveResult observers.
 */
package viewmodel

import androidx.lifecycle.LiveData
import base.BaseViewModel
import dao.ListDataDao
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import vic.tools.random.pick.contain.mvvm.model.room.ListData
import vic.tools.random.pick.contain.mvvm.viewmodel.listAdd.ListAddViewResultItem

/** Stores a new list unless one with its title exists. */
class ListAddViewModel(
    private val schedulers: SchedulerProvider,
    private val dao: ListDataDao
) : BaseViewModel() {

    private val disposables = CompositeDisposable()

    private val result = StateLiveData<ListAddViewResultItem>()

    val saveResult: LiveData<ListAddViewResultItem> get() = result

    /**
     * insertIfAbsent returns the new row id. A negative id (title taken) gives status 1 and any
     * other gives 0, so -1 gives 1 and 7 gives 0. time is passed in both of ListData's last
     * positions.
     */
    fun saveList(title: String, listContain: String, time: Long) {
        disposables.add(
            Single.fromCallable { dao.insertIfAbsent(ListData(title, listContain, false, time, time)) }
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe { id -> result.value = ListAddViewResultItem(if (id < 0) 1 else 0) }
        )
    }

    override fun onCleared() {
        // Drops an insert still running so no status is posted after the view model ends.
        disposables.clear()
    }
}
