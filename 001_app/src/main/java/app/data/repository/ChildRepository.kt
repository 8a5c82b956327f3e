package app.data.repository

import com.dordenix.garvelor.data.track.CallTrackParam
import app.child.dao.ChildDao
import app.child.Child
import child.room.ChildAlarm

class ChildRepository(private val childDao: ChildDao) {
    inner class GetChildMobileBlock(
        private val child: Child,
        private val alarm: ChildAlarm,
        private val callTrackParam: CallTrackParam,
        private val childId: Long ){
        suspend operator fun invoke(){
            // Search-demand calls get contactStatus 2, all others 1.
            childDao.updateChild(
                child.copy(
                    contacted = true,
                    lastBlockedTime = alarm.startTime,
                    contactedTime = alarm.startTime,
                    contactStatus = if (callTrackParam.isFromSearchDemand()) 2 else 1,
                )
            )
            // This reads after the update above. A missing row gives a null from, which passes the
            // check below, so the contact ref is still inserted.
            val blockChild = childDao.getBlockChild(childId)
            // Only add the contact ref when the stored child does not come from source 2 or 3
            if (blockChild?.from != 2 && blockChild?.from != 3) {
                childDao.insertContactChild(alarm)
            }
        }
    }

    inner class ResetAllBlock{
        suspend operator fun invoke()
            {
                // These calls run one by one outside a transaction, so if one throws, the
                // deletions already made stay applied.
                childDao.deleteHomeChildRefs()
                childDao.deleteFavoriteChildRefs()
                childDao.deleteBeFavoriteChildRefs()
                childDao.deleteContactChildRefs()
                childDao.deleteRalviNiaRefs()
                childDao.deleteBlockChildren()
                childDao.resetChildFlags()
                childDao.deletePhoneFeedbacks()
                childDao.deleteSearchDemandHistory()
                childDao.deleteHistoryChildRefs()
                childDao.deleteNewUserChildRefs()
            }
    }
}
