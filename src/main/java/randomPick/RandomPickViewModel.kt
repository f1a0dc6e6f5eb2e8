/*
 * Picks count distinct integers from the inclusive range from..to on the subscribe scheduler and
 * publishes them as strings through resultData, with loadingState showing whether a pick is
 * running.
 */
package randomPick

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONArray
import pickList.Observer
import schedulers.SchedulerProvider
import java.util.Random

class RandomPickViewModel(

    private val schedulers: SchedulerProvider

) : BaseViewModel() {

    companion object {

        /**
         * Fills a JSONArray with every number in the range as a string, then on each draw takes a
         * random index and removes that entry, so no number is drawn twice and the pool shrinks.
         * Example: from 1, to 5 gives "1".."5"; drawing index 2 takes "3" and leaves four entries.
         * mutableSetOf keeps insertion order, so the result is in draw order. A count of 0 gives
         * an empty list. A count larger than to - from + 1 empties the pool, then nextInt(0)
         * throws, and Maybe.create routes the exception to onError.
         */
        private fun pickRandom(from: Int, to:Int, count: Int, emitter: MaybeEmitter<ArrayList<String>>) {

            val fullDataArray = JSONArray()
            for(index in from..to) {
                fullDataArray.put(index.toString())
            }

            val random = Random()
            val resultSet = mutableSetOf<String>()
            while(resultSet.size < count) {
                val randomIndex = random.nextInt(fullDataArray.length())
                val numString = fullDataArray.getString(randomIndex)
                resultSet.add(numString)
                fullDataArray.remove(randomIndex)
            }

            val resultList = arrayListOf<String>()
            resultList.addAll(resultSet)

            emitter.onSuccess(resultList)
        }

    }

    private val loading = MutableLiveData<Boolean>()

    /**
     * Holds the last successful result; a failed pick leaves it unchanged.
     */
    private val results = MutableLiveData<ArrayList<String>>()

    val loadingState: LiveData<Boolean> get() = this.loading

    val resultData: LiveData<ArrayList<String>> get() = this.results

    /**
     * loadingState turns true on subscribe and false on success, complete or error.
     */
    fun loadRandomNumbers(from: Int, to: Int, count: Int) {
        Maybe.create<ArrayList<String>> { emitter ->
            pickRandom(from, to, count, emitter)
        }.subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .subscribe(RandomPickObserver())
    }

    inner class RandomPickObserver : Observer<ArrayList<String>>() {

        override fun onComplete() {
            loading.setValue(false)
        }

        override fun onSuccess(data: ArrayList<String>) {
            results.setValue(data)
            loading.setValue(false)
            this.dispose()
        }

        override fun onError(error: Throwable) {
            loading.setValue(false)
        }

        override fun onSubscribe(disposable: Disposable) {
            loading.setValue(true)
        }
    }
}
