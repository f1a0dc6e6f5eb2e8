/*
 * Runs random draws and list lookups away from the caller's thread and posts the results to
 * LiveData for the page to watch. Each public call wraps a companion helper in a Maybe that runs
 * on the subscribe scheduler, switches to the observe scheduler and ends in a new inner observer.
 * DrawObserver feeds drawResult and holds availability true while a draw runs; ListObserver feeds
 * selectedList and AllListsObserver feeds lists. Because setValue is used throughout, both the
 * callers and the observe scheduler must be on the main thread.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import data.ListRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.disposables.Disposable
import pickList.Observer
import schedulers.SchedulerProvider
import vic.tools.random.pick.contain.mvvm.model.room.ListData

/**
 * Draws for the quick draw and card draw pages, and the stored lists that card draw deals from.
 */
class QuickDrawViewModel(

    private val schedulers: SchedulerProvider,

    private val repository: ListRepository

) : BaseViewModel() {

    companion object {

        /**
         * One entry per number of from..total: 1 marks one of the target winning numbers, 0 the
         * others. target is held to the size of the range.
         */
        private fun pickBingo(from: Int, total: Int, target: Int, emitter: MaybeEmitter<ArrayList<Int>>) {
            val result = ArrayList<Int>()
            // from..total is inclusive, so the list has total - from + 1 entries, and it is empty
            // when total is below from; entry i stands for the number from + i.
            for (index in from..total) {
                result.add(0)
            }
            (0 until result.size).shuffled().take(target).forEach { result[it] = 1 }
            // take caps target at the size, so from 1, total 5, target 2 might mark [1, 0, 0, 1,
            // 0]; a negative target makes take throw, and Maybe.create passes that to onError.
            emitter.onSuccess(result)
        }

        /**
         * The indices 0 until count in a random order.
         */
        private fun shuffleIndices(count: Int, emitter: MaybeEmitter<ArrayList<Int>>) {
            // A count of zero or less gives an empty list.
            emitter.onSuccess(ArrayList((0 until count).shuffled()))
        }

        /**
         * The list with this id, or the first one when no list has it; none when there are no
         * lists.
         */
        private fun findList(owner: QuickDrawViewModel, id: Int, emitter: MaybeEmitter<ListData>) {
            val data = owner.repository.all
            if (data.isEmpty()) {
                emitter.onComplete()
            } else {
                // An id that matches no list falls back to the first list in the store's order.
                emitter.onSuccess(data.firstOrNull { it.id == id } ?: data.first())
            }
        }

        private fun fetchAll(owner: QuickDrawViewModel, emitter: MaybeEmitter<List<ListData>>) {
            val data = owner.repository.all
            // An empty store completes without a value; AllListsObserver sets lists only on
            // success, so lists keeps its previous value.
            if (data.isEmpty()) {
                emitter.onComplete()
            } else {
                emitter.onSuccess(data)
            }
        }
    }

    private val availability = MutableLiveData<Boolean>()

    private val drawResult = MutableLiveData<ArrayList<Int>>()

    private val selectedList = MutableLiveData<ListData?>()

    private val lists = MutableLiveData<List<ListData>>()

    fun getAvailability(): LiveData<Boolean> = availability

    fun getDrawResult(): LiveData<ArrayList<Int>> = drawResult

    fun getSelectedList(): LiveData<ListData?> = selectedList

    fun getLists(): LiveData<List<ListData>> = lists

    fun startDraw(from: Int, total: Int, target: Int) {
        // A new DrawObserver per call: if draws overlap, each clears availability when it ends, so
        // availability turns false at the first finish.
        Maybe.create<ArrayList<Int>> { emitter ->
            pickBingo(from, total, target, emitter)
        }.subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(DrawObserver())
    }

    fun draw(count: Int) {
        Maybe.create<ArrayList<Int>> { emitter ->
            shuffleIndices(count, emitter)
        }.subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(DrawObserver())
    }

    fun loadList(id: Int) {
        Maybe.create<ListData> { emitter ->
            findList(this, id, emitter)
        }.subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(ListObserver())
    }

    fun requestLists() {
        Maybe.create<List<ListData>> { emitter ->
            fetchAll(this, emitter)
        }.subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(AllListsObserver())
    }

    /**
     * availability is true from subscribe until the draw ends.
     */
    inner class DrawObserver : Observer<ArrayList<Int>>() {

        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            // onSubscribe runs on the thread that called subscribe, so availability turns true
            // before any work is scheduled.
            availability.setValue(true)
        }

        override fun onSuccess(data: ArrayList<Int>) {
            // The result is set before availability clears, so a watcher reacting to false already
            // sees the new draw.
            drawResult.setValue(data)
            availability.setValue(false)
        }

        override fun onError(error: Throwable) {
            availability.setValue(false)
        }
    }

    /**
     * No list at all is reported as null.
     */
    inner class ListObserver : Observer<ListData>() {

        override fun onComplete() {
            // onComplete comes only from an empty store, so null here means there are no lists.
            selectedList.setValue(null)
        }

        override fun onSuccess(data: ListData) {
            selectedList.setValue(data)
        }

        override fun onError(error: Throwable) {
            // nothing
        }
    }

    inner class AllListsObserver : Observer<List<ListData>>() {

        override fun onSuccess(data: List<ListData>) {
            lists.setValue(data)
        }

        override fun onError(error: Throwable) {
            // nothing
        }
    }
}
