package pickList

import androidx.lifecycle.LiveData
import androidx.lifecycle.o_2
import base.BaseViewModel
import d5.c_2
import d5.d_2
import data.ListRepository
import g5.b_2
import schedulers.SchedulerProvider
import vic.tools.random.pick.contain.mvvm.model.room.ListData

class ListPickViewModel(

    private val schedulers: SchedulerProvider,

    private val repository: ListRepository

) : BaseViewModel() {

    companion object {

        /**
         * An empty repository takes the a() path with no item. An id that matches nothing falls
         * back to the first item, so a non-empty repository always yields an item.
         */
        private fun findItemById(
            owner: ListPickViewModel,
            id: Int,
            emitter: d_2<ListData>
        ) {
            val data = owner.repository.all
            if(data.isEmpty()) {
                emitter.a()
            } else {
                val selectedItem = data.firstOrNull { it.id == id } ?: data.first()
                emitter.b(selectedItem)
            }
        }

        private fun fetchAll(
            owner: ListPickViewModel,
            emitter: d_2<List<ListData>>
        ) {
            // An empty repository takes the a() path, so items is not updated and keeps its
            // previous value.
            if(owner.repository.all.isEmpty()) {
                emitter.a()
            } else {
                // repository.all is read again here rather than reusing the value checked above.
                emitter.b(owner.repository.all)
            }
        }

    }

    private val selectedItem = o_2<ListData>()

    private val itemList = o_2<List<ListData>>()

    val items: LiveData<List<ListData>> get() = this.itemList

    val selectedData: LiveData<ListData> get() = this.selectedItem

    fun loadById(id: Int) {
        c_2.c<ListData> { emitter ->
            findItemById(this, id, emitter)
        }.g(schedulers.subscribeScheduler())
            .d(schedulers.observeScheduler())
            .a(ListItemObserver())
    }

    fun loadAll() {
        c_2.c<List<ListData>> { emitter ->
            fetchAll(this, emitter)
        }.g(schedulers.subscribeScheduler())
            .d(schedulers.observeScheduler())
            .a(ListObserver())
    }

    /**
     * Only onSuccess has an effect. Errors leave selectedData unchanged.
     */
    inner class ListItemObserver : Observer<ListData>() {

        override fun onSubscribe(disposable: b_2) {
            // nothing
        }

        override fun onComplete() {
            // nothing
        }

        override fun onSuccess(data: ListData) {
            selectedItem.n(data)
        }

        override fun onError(error: Throwable) {
            // nothing
        }

    }

    /**
     * Errors and empty results leave items unchanged.
     */
    inner class ListObserver : Observer<List<ListData>>() {

        override fun onSubscribe(disposable: b_2) {
            // nothing
        }

        override fun onComplete() {
            // nothing
        }

        override fun onSuccess(data: List<ListData>) {
            itemList.n(data)
        }

        override fun onError(error: Throwable) {
            // nothing
        }
    }

}
