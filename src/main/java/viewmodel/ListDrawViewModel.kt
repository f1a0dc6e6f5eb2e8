package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import data.ListRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import schedulers.SchedulerProvider
import vic.tools.random.pick.contain.mvvm.model.room.ListData

/**
 * The stored lists for the list pickers: one chosen list, a pair of lists (one and two) and all
 * lists. Loads run on the io scheduler and report on the main thread.
 */
class ListDrawViewModel(
    private val schedulers: SchedulerProvider,
    private val repository: ListRepository
) : BaseViewModel() {

    private val selectedItem = MutableLiveData<ListData?>()

    private val listOneItem = MutableLiveData<ListData?>()

    private val listTwoItem = MutableLiveData<ListData?>()

    private val itemList = MutableLiveData<List<ListData>>()

    val selectedListData: LiveData<ListData?> get() = selectedItem

    val listOne: LiveData<ListData?> get() = listOneItem

    val listTwo: LiveData<ListData?> get() = listTwoItem

    val allLists: LiveData<List<ListData>> get() = itemList

    /** The list with this id, else the first one; null when no list is stored. */
    fun loadList(id: Int) = load(id, selectedItem)

    /** Loads list one when first is true, else list two. */
    fun loadList(id: Int, first: Boolean) = load(id, if (first) listOneItem else listTwoItem)

    fun loadAllLists() {
        Single.fromCallable { repository.all }
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe({ itemList.value = it }, { })
    }

    private fun load(id: Int, target: MutableLiveData<ListData?>) {
        Maybe.fromCallable { repository.all.let { all -> all.firstOrNull { it.id == id } ?: all.firstOrNull() } }
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe({ target.value = it }, { }, { target.value = null })
    }
}
