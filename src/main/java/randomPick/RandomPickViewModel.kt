package randomPick

import androidx.lifecycle.LiveData
import androidx.lifecycle.o_2
import base.BaseViewModel
import d5.c_2
import d5.d_2
import g5.b_2
import org.json.JSONArray
import schedulers.SchedulerProvider
import java.util.Random

class RandomPickViewModel(

    private val schedulers: SchedulerProvider

) : BaseViewModel() {

    companion object {

        /**
         * Draws count distinct values from the range from..to, each as its decimal string. With
         * from=3, to=7, count=2 the pool is "3".."7" and the result might be ["6", "3"]. If count
         * is larger than the range size, or from > to with count > 0, the pool runs empty and
         * nextInt(0) throws IllegalArgumentException.
         */
        private fun pickRandom(from: Int, to:Int, count: Int, emitter: d_2<ArrayList<String>>) {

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
                // Removing the drawn entry means no value can be drawn twice, so the loop runs
                // exactly count times.
                fullDataArray.remove(randomIndex)
            }

            // mutableSetOf keeps insertion order, so the list follows draw order.
            val resultList = arrayListOf<String>()
            resultList.addAll(resultSet)

            emitter.b(resultList)
        }

    }

    private val loading = o_2<Boolean>()

    private val results = o_2<ArrayList<String>>()

    val loadingState: LiveData<Boolean> get() = this.loading

    val resultData: LiveData<ArrayList<String>> get() = this.results

    /**
     * loadingState turns true on subscribe and false on complete or error.
     */
    fun loadRandomNumbers(from: Int, to: Int, count: Int) {
        c_2.c<ArrayList<String>> { emitter ->
            pickRandom(from, to, count, emitter)
        }.g(schedulers.subscribeScheduler())
            .d(schedulers.observeScheduler())
            .a(RandomPickObserver())
    }

    inner class RandomPickObserver : Observer<ArrayList<String>>() {

        override fun onComplete() {
            loading.n(false)
        }

        override fun onSuccess(data: ArrayList<String>) {
            results.n(data)
            this.dispose()
        }

        override fun onError(error: Throwable) {
            loading.n(false)
        }

        override fun onSubscribe(disposable: b_2) {
            loading.n(true)
        }
    }
}
