package schedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** Where view models run their work (io) and where they report it (main thread). */
class SchedulerProvider {
    fun subscribeScheduler(): Scheduler = Schedulers.io()
    fun observeScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
