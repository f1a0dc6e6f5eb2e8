package data

import dao.ListDataDao
import vic.tools.random.pick.contain.mvvm.model.room.ListData

/** The stored lists, read synchronously (callers run it off the main thread). */
class ListRepository(private val dao: ListDataDao) {
    val all: List<ListData>
        get() = dao.getAll()
}
