/*
 * Loads list entries from ListRepository and publishes them as LiveData. loadById and loadAll each
 * wrap a repository read in a Maybe, run it on the subscribe scheduler, deliver it on the observe
 * scheduler and pass the value to an inner observer that writes selectedItem or itemList. An empty
 * repository completes with no value, and the observers ignore errors, so both LiveData keep their
 * last value in those cases.
 */
package pickList

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import data.ListRepository
import io.reactivex.rxjava3.disposables.Disposable
import schedulers.SchedulerProvider
import vic.tools.random.pick.contain.mvvm.model.room.ListData

class ListPickViewModel(

    private val schedulers: SchedulerProvider,

    private val repository: ListRepository

) : BaseViewModel() {

    companion object {

        /**
         * An empty repository completes with no item. An id that matches nothing falls
         * back to the first item, so a non-empty repository always yields an item.
         */
        private fun findItemById(
            owner: ListPickViewModel,
            id: Int,
            emitter: MaybeEmitter<ListData>
        ) {
            // The list is read once, so the id search and the fallback both use the same snapshot.
            val data = owner.repository.all
            if(data.isEmpty()) {
                emitter.onComplete()
            } else {
                // Example: with ids 3, 5 and 8, id 5 yields the item with id 5, and id 7 yields
                // the item with id 3.
                val selectedItem = data.firstOrNull { it.id == id } ?: data.first()
                emitter.onSuccess(selectedItem)
            }
        }

        private fun fetchAll(
            owner: ListPickViewModel,
            emitter: MaybeEmitter<List<ListData>>
        ) {
            // An empty repository completes, so items is not updated and keeps its
            // previous value.
            if(owner.repository.all.isEmpty()) {
                emitter.onComplete()
            } else {
                emitter.onSuccess(owner.repository.all)
            }
        }

    }

    /**
     * The mutable holder stays private; screens read it through selectedData.
     */
    private val selectedItem = MutableLiveData<ListData>()

    private val itemList = MutableLiveData<List<ListData>>()

    val items: LiveData<List<ListData>> get() = this.itemList

    val selectedData: LiveData<ListData> get() = this.selectedItem

    /**
     * Each call subscribes a new ListItemObserver, so whichever onSuccess is delivered last sets
     * selectedData.
     */
    fun loadById(id: Int) {
        Maybe.create<ListData> { emitter ->
            findItemById(this, id, emitter)
        }.subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(ListItemObserver())
    }

    fun loadAll() {
        Maybe.create<List<ListData>> { emitter ->
            fetchAll(this, emitter)
        }.subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(ListObserver())
    }

    inner class ListItemObserver : Observer<ListData>() {

        override fun onSubscribe(disposable: Disposable) {
            // nothing
        }

        override fun onComplete() {
            // nothing
        }

        override fun onSuccess(data: ListData) {
            // Assigning value directly depends on observeScheduler delivering on the main thread,
            // because LiveData.setValue asserts the main thread.
            selectedItem.value = data
        }

        override fun onError(error: Throwable) {
            // nothing
        }

    }

    inner class ListObserver : Observer<List<ListData>>() {

        override fun onSubscribe(disposable: Disposable) {
            // nothing
        }

        override fun onComplete() {
            // nothing
        }

        override fun onSuccess(data: List<ListData>) {
            itemList.value = data
        }

        override fun onError(error: Throwable) {
            // nothing
        }
    }

}
