/*
 * Tests the list DAO against an in-memory Room database built for each test instance. It covers
 * insert, lookup by key and by id, update, delete by key and the observed list of all rows.
 * Main-thread queries are allowed, so the DAO is called directly from the test. The database is
 * closed and Koin stopped after each test.
 */
package lists

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testutil.waitUntil
import vic.tools.random.pick.contain.mvvm.model.room.ListData
import vic.tools.random.pick.contain.mvvm.model.room.ListDataRoomDatabase

@RunWith(RobolectricTestRunner::class)
class ListDataDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ListDataRoomDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.listDataDao()

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    @Test
    fun insertedListIsFoundByKeyAndUpdatedById() {
        val id = dao.insert(ListData("Pets", "[\"cat\",\"dog\"]", false, 5L, 5L)).toInt()
        dao.insert(ListData("Fruits", "[\"fig\",\"kiwi\"]", false, 6L, 6L))
        val pets = dao.getByKey("Pets")!!
        assertEquals(id, pets.id)
        assertEquals("[\"cat\",\"dog\"]", pets.listContain)
        // Key lookup is case-sensitive here: "pets" finds nothing although "Pets" is stored.
        assertNull(dao.getByKey("pets"))

        pets.keyName = "Animals"
        pets.updateTime = 9L
        assertEquals(1, dao.update(pets))
        // update returns the number of rows changed. After it the row has the new name and
        // updateTime 9, while the fifth value stays 5 and the id stays the one insert returned.
        assertEquals(ListData("Animals", "[\"cat\",\"dog\"]", false, 9L, 5L, id), dao.getById(id))
        // An id with no row, 999, updates nothing and returns 0.
        assertEquals(0, dao.update(ListData("Gone", "[]", false, 1L, 1L, 999)))
    }

    @Test
    fun deleteByKeyRemovesOnlyThatList() {
        dao.insert(ListData("Pets", "[]", false, 1L, 1L))
        dao.insert(ListData("Fruits", "[]", false, 1L, 1L))
        assertEquals(1, dao.deleteByKey("Pets"))
        // A second delete of the same key returns 0, so the count tells whether a row was there.
        assertEquals(0, dao.deleteByKey("Pets"))
        assertEquals(listOf("Fruits"), dao.getAll().map { it.keyName })
    }

    @Test
    fun observeAllFollowsChanges() {
        var seen: List<String> = emptyList()
        // observeForever needs no lifecycle owner. seen is replaced on each emission and polled
        // with waitUntil, because an emission need not arrive before the write call returns; rows
        // come in insertion order.
        dao.observeAll().observeForever { lists -> seen = lists.map { it.keyName } }
        dao.insert(ListData("Pets", "[]", false, 1L, 1L))
        waitUntil { seen == listOf("Pets") }
        dao.insert(ListData("Fruits", "[]", false, 1L, 1L))
        waitUntil { seen == listOf("Pets", "Fruits") }
        dao.deleteByKey("Pets")
        waitUntil { seen == listOf("Fruits") }
    }
}
