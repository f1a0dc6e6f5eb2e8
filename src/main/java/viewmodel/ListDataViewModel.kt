package viewmodel

import androidx.lifecycle.LiveData
import base.BaseViewModel
import dao.ListDataDao
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import vic.tools.random.pick.contain.mvvm.model.room.ListData

/**
 * The stored lists: all of them, and the title check, copy, delete and look-up by key name that
 * the list pages and the host ask for.
 */
class ListDataViewModel(
    private val schedulers: SchedulerProvider,
    private val dao: ListDataDao
) : BaseViewModel() {

    private val disposables = CompositeDisposable()

    private val sameKeyState = StateLiveData<Boolean>()

    private val deleteState = StateLiveData<Boolean>()

    private val copyState = StateLiveData<Int>()

    private val foundList = StateLiveData<ListData>()

    /** The list that findList found, to be opened for editing. */
    val listData: LiveData<ListData> get() = foundList

    fun getListDataList(): LiveData<List<ListData>> = dao.observeAll()

    fun getSameKeyState(): LiveData<Boolean> = sameKeyState

    fun getDeleteState(): LiveData<Boolean> = deleteState

    fun getCopyState(): LiveData<Int> = copyState

    fun checkTitle(title: String) {
        report(sameKeyState) { dao.getByKey(title) != null }
    }

    fun deleteListData(keyName: String) {
        report(deleteState) { dao.deleteByKey(keyName) > 0 }
    }

    /** 0 when the copy is stored under name, 1 when a list with that name exists. */
    fun copyListData(name: String, listContain: String, time: Long) {
        report(copyState) {
            if (dao.insertIfAbsent(ListData(name, listContain, false, time, time)) < 0) 1 else 0
        }
    }

    fun findList(keyName: String) {
        disposables.add(
            Maybe.fromCallable<ListData> { dao.getByKey(keyName) }
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe { foundList.value = it }
        )
    }

    fun resetState() {
        sameKeyState.reset()
        deleteState.reset()
        copyState.reset()
    }

    private fun <T : Any> report(state: StateLiveData<T>, work: () -> T) {
        disposables.add(
            Single.fromCallable(work)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe { result -> state.value = result }
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
