/*
 * Starts Koin when the process starts. It registers the shared objects and the view models that
 * pages and the activity inject.
 */
package vic.tools.random.pick

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import data.ListRepository
import backup.FileViewModel
import listedit.ListEditViewModel
import pickList.ListPickViewModel
import app.viewmodel.QuickDrawViewModel
import randomPick.RandomPickViewModel
import viewmodel.ListDrawViewModel
import preferences.SettingsStore
import schedulers.SchedulerProvider
import utils.KeyboardController
import vic.tools.random.pick.contain.mvvm.model.room.ListDataRoomDatabase
import viewmodel.ListAddViewModel
import viewmodel.ListDataViewModel

/**
 * The application named in the manifest: starts Koin with what the pages and the activity inject.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            // Supplies the Context that get() resolves for SettingsStore, KeyboardController and
            // the database.
            androidContext(this@App)
            modules(appModule, viewModelModule)
        }
    }
}

/**
 * Each single is built once per Koin start. The DAO is taken from the database singleton, so every
 * user shares one database.
 */
val appModule = module {
    single { SettingsStore(get()) }
    single { KeyboardController(get()) }
    single { ListDataRoomDatabase.getDatabase(get()) }
    single { get<ListDataRoomDatabase>().listDataDao() }
    single { ListRepository(get()) }
    single { SchedulerProvider() }
}

/**
 * Each viewModel entry is built per owner; its get() calls fill the constructor by type, such as
 * SchedulerProvider plus a DAO or ListRepository.
 */
val viewModelModule = module {
    viewModel { FileViewModel(get(), get()) }
    viewModel { ListDataViewModel(get(), get()) }
    viewModel { ListAddViewModel(get(), get()) }
    viewModel { ListEditViewModel(get(), get()) }
    viewModel { ListDrawViewModel(get(), get()) }
    viewModel { ListPickViewModel(get(), get()) }
    viewModel { QuickDrawViewModel(get(), get()) }
    viewModel { RandomPickViewModel(get()) }
}
