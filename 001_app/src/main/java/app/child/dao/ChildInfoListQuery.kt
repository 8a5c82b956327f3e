/*
 * Runs a fixed SQL string on the given connection and turns every result row into a Child,
 * returning the Children in row order. Columns are read purely by position, 0 through 90, so the
 * SELECT list must produce exactly that order and count. Four JSON text columns are turned into
 * objects through childDao.converters, which is the only part of ChildDaoImpl used here. Columns 0
 * to 89 feed the Child constructor and column 90 fills updateTime. The statement is closed in the
 * finally block whether mapping finishes or throws.
 */
package app.child.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.child.UserFeedPhotoGroup
import app.child.Child
import app.child.SpouseMatch
import app.child.UserPhoto
import app.child.DemandMatch
import app.child.UserFeedPhoto

/**
 * Implementing Function1 lets an instance be passed wherever a (SQLiteConnection) -> List<Child>
 * function is expected. The suppression only mutes the naming warning for the underscore-prefixed
 * locals and changes nothing at runtime.
 */
@Suppress("LocalVariableName")
class ChildInfoListQuery(
  private val sql: String,
  private val childDao: ChildDaoImpl
) : Function1<SQLiteConnection, List<Child>> {
   /**
    * Each call prepares a fresh statement from sql, so one instance can be invoked again on the
    * same connection or on another one.
    */
   override fun invoke(_connection: SQLiteConnection): List<Child> {
      // prepare sits before the try, so if it throws on bad SQL there is no statement to close and
      // the exception reaches the caller directly.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
         // Rows are appended in the order step returns them, so any ORDER BY in sql carries
         // straight through to the list. No rows yields an empty list, never null.
         val _result: ArrayList<Child> = ArrayList<Child>()
         // loop over the rows
         while(_stmt.step()){
            // Columns declared with a non-null Kotlin type, like this one, are read with getLong
            // and no isNull check, so the query is expected never to return NULL in them.
            val _tmpContactId:Long
            // get(index(the first index is 0)) field's type and value at this row from this stmt
            _tmpContactId = _stmt.getLong(0)
            // Nullable text columns all follow this pattern: isNull picks between null and
            // getText, so only SQL NULL becomes null and an empty string stays an empty string.
            val _tmpName:String?
            if (_stmt.isNull(1)) {
               _tmpName = null
            } else {
               _tmpName = _stmt.getText(1)
            }
            // Flag columns are integers compared with zero after toInt, so 1 and 2 both give true
            // and only 0 gives false. Because toInt keeps the low 32 bits, a stored 4294967296
            // narrows to 0 and reads as false.
            val _tmpHasWhatsApp:Boolean
            _tmpHasWhatsApp = _stmt.getLong(2).toInt() != 0
            val _tmpPhoneNumber:String?
            if (_stmt.isNull(3)) {
               _tmpPhoneNumber = null
            } else {
               _tmpPhoneNumber = _stmt.getText(3)
            }
            // Int fields narrow the 64-bit column value with toInt, which keeps the low 32 bits. A
            // stored 2147483648 therefore comes back as -2147483648, while values inside the Int
            // range pass through unchanged.
            val _tmpFooterType:Int
            _tmpFooterType = _stmt.getLong(4).toInt()
            val _tmpReputationEnroll:Boolean
            _tmpReputationEnroll = _stmt.getLong(5).toInt() != 0
            // Column 6 stays a full Long with no narrowing, like columns 0, 8, 19, 28, 36, 38, 47,
            // 59, 64, 71 and 82.
            val _tmpChildId:Long
            _tmpChildId = _stmt.getLong(6)
            val _tmpLoginTypeOrigin:Int
            _tmpLoginTypeOrigin = _stmt.getLong(7).toInt()
            val _tmpNodeCategory:Long
            _tmpNodeCategory = _stmt.getLong(8)
            val _tmpPremeireExpire:Int
            _tmpPremeireExpire = _stmt.getLong(9).toInt()
            val _tmpCampaignType:Int
            _tmpCampaignType = _stmt.getLong(10).toInt()
            val _tmpReadStatus:Int
            _tmpReadStatus = _stmt.getLong(11).toInt()
            val _tmpBlinkType:String?
            if (_stmt.isNull(12)) {
               _tmpBlinkType = null
            } else {
               _tmpBlinkType = _stmt.getText(12)
            }
            val _tmpTrialSchoolIds:String?
            if (_stmt.isNull(13)) {
               _tmpTrialSchoolIds = null
            } else {
               _tmpTrialSchoolIds = _stmt.getText(13)
            }
            // Column 14 breaks the run of nullable text columns 12 to 27. It and column 19 are the
            // only numbers in that range, and both are read without a null check.
            val _tmpSimProfileIcon:Int
            _tmpSimProfileIcon = _stmt.getLong(14).toInt()
            val _tmpSimType:String?
            if (_stmt.isNull(15)) {
               _tmpSimType = null
            } else {
               _tmpSimType = _stmt.getText(15)
            }
            val _tmpCityGid:String?
            if (_stmt.isNull(16)) {
               _tmpCityGid = null
            } else {
               _tmpCityGid = _stmt.getText(16)
            }
            val _tmpCreateOn:String?
            if (_stmt.isNull(17)) {
               _tmpCreateOn = null
            } else {
               _tmpCreateOn = _stmt.getText(17)
            }
            val _tmpHiitorySentence:String?
            if (_stmt.isNull(18)) {
               _tmpHiitorySentence = null
            } else {
               _tmpHiitorySentence = _stmt.getText(18)
            }
            val _tmpHomeShowType:Long
            _tmpHomeShowType = _stmt.getLong(19)
            val _tmpNodeExt:String?
            if (_stmt.isNull(20)) {
               _tmpNodeExt = null
            } else {
               _tmpNodeExt = _stmt.getText(20)
            }
            val _tmpBadgeCount:String?
            if (_stmt.isNull(21)) {
               _tmpBadgeCount = null
            } else {
               _tmpBadgeCount = _stmt.getText(21)
            }
            val _tmpNoticeType:String?
            if (_stmt.isNull(22)) {
               _tmpNoticeType = null
            } else {
               _tmpNoticeType = _stmt.getText(22)
            }
            val _tmpJiguangId:String?
            if (_stmt.isNull(23)) {
               _tmpJiguangId = null
            } else {
               _tmpJiguangId = _stmt.getText(23)
            }
            val _tmpGDTClickId:String?
            if (_stmt.isNull(24)) {
               _tmpGDTClickId = null
            } else {
               _tmpGDTClickId = _stmt.getText(24)
            }
            val _tmpChildSource:String?
            if (_stmt.isNull(25)) {
               _tmpChildSource = null
            } else {
               _tmpChildSource = _stmt.getText(25)
            }
            val _tmpChildCount:String?
            if (_stmt.isNull(26)) {
               _tmpChildCount = null
            } else {
               _tmpChildCount = _stmt.getText(26)
            }
            val _tmpLocationPermission:String?
            if (_stmt.isNull(27)) {
               _tmpLocationPermission = null
            } else {
               _tmpLocationPermission = _stmt.getText(27)
            }
            val _tmpEmailVerifyCode:Long
            _tmpEmailVerifyCode = _stmt.getLong(28)
            val _tmpSendGreetingType:Int
            _tmpSendGreetingType = _stmt.getLong(29).toInt()
            // Nullable numeric columns check isNull first so that SQL NULL becomes a Kotlin null
            // rather than a number. Columns 30, 31, 63 and 75 keep the full Long, while 32, 33,
            // 34, 42, 88 and 89 are narrowed with toInt.
            val _tmpReputationChild:Long?
            if (_stmt.isNull(30)) {
               _tmpReputationChild = null
            } else {
               _tmpReputationChild = _stmt.getLong(30)
            }
            val _tmpSendDirectMaxLimit:Long?
            if (_stmt.isNull(31)) {
               _tmpSendDirectMaxLimit = null
            } else {
               _tmpSendDirectMaxLimit = _stmt.getLong(31)
            }
            val _tmpSendDirectVipLimit:Int?
            if (_stmt.isNull(32)) {
               _tmpSendDirectVipLimit = null
            } else {
               _tmpSendDirectVipLimit = _stmt.getLong(32).toInt()
            }
            val _tmpContactPriority:Int?
            if (_stmt.isNull(33)) {
               _tmpContactPriority = null
            } else {
               _tmpContactPriority = _stmt.getLong(33).toInt()
            }
            val _tmpAuthorityStatus:Int?
            if (_stmt.isNull(34)) {
               _tmpAuthorityStatus = null
            } else {
               _tmpAuthorityStatus = _stmt.getLong(34).toInt()
            }
            val _tmpForceVerifed:Boolean
            _tmpForceVerifed = _stmt.getLong(35).toInt() != 0
            val _tmpBalance:Long
            _tmpBalance = _stmt.getLong(36)
            // Column 37 is read as raw text only to feed the converter. The possibly null string
            // is passed as it is to converters.fromJsonBadge, and only the SpouseMatch? it returns
            // is kept for the Child.
            val _tmpEnrollInfo:String?
            if (_stmt.isNull(37)) {
               _tmpEnrollInfo = null
            } else {
               _tmpEnrollInfo = _stmt.getText(37)
            }
            // An exception thrown by any of the four converters leaves the loop, so the caller
            // gets no partial list; the finally block still closes the statement.
            val _tmpEnrollInfo_:SpouseMatch?
            _tmpEnrollInfo_ = childDao.converters.fromJsonBadge(_tmpEnrollInfo)
            val _tmpIsBid:Long
            _tmpIsBid = _stmt.getLong(38)
            val _tmpIsFirstOpenPush:Int
            _tmpIsFirstOpenPush = _stmt.getLong(39).toInt()
            val _tmpTempUserStatus:Int
            _tmpTempUserStatus = _stmt.getLong(40).toInt()
            val _tmpSimCardStatus:Int
            _tmpSimCardStatus = _stmt.getLong(41).toInt()
            // Column 42 is the only nullable integer among columns 38 to 48, so it alone gets an
            // isNull branch there.
            val _tmpPhoneBindStatus:Int?
            if (_stmt.isNull(42)) {
               _tmpPhoneBindStatus = null
            } else {
               _tmpPhoneBindStatus = _stmt.getLong(42).toInt()
            }
            val _tmpHistoryPushOpenCount:Int
            _tmpHistoryPushOpenCount = _stmt.getLong(43).toInt()
            val _tmpPushInfo:String?
            if (_stmt.isNull(44)) {
               _tmpPushInfo = null
            } else {
               _tmpPushInfo = _stmt.getText(44)
            }
            val _tmpFullCardStatus:Int
            _tmpFullCardStatus = _stmt.getLong(45).toInt()
            val _tmpUserName:String?
            if (_stmt.isNull(46)) {
               _tmpUserName = null
            } else {
               _tmpUserName = _stmt.getText(46)
            }
            val _tmpChatCardStatus:Long
            _tmpChatCardStatus = _stmt.getLong(47)
            val _tmpPersonalInfoCardStatus:Int
            _tmpPersonalInfoCardStatus = _stmt.getLong(48).toInt()
            val _tmpUserPhotoInfo:String?
            if (_stmt.isNull(49)) {
               _tmpUserPhotoInfo = null
            } else {
               _tmpUserPhotoInfo = _stmt.getText(49)
            }
            val _tmpWxmaHistoryIsNew:Int
            _tmpWxmaHistoryIsNew = _stmt.getLong(50).toInt()
            val _tmpEnrollStatus:String?
            if (_stmt.isNull(51)) {
               _tmpEnrollStatus = null
            } else {
               _tmpEnrollStatus = _stmt.getText(51)
            }
            val _tmpWxmaStatus:Int
            _tmpWxmaStatus = _stmt.getLong(52).toInt()
            val _tmpHomeItemsStatus:String?
            if (_stmt.isNull(53)) {
               _tmpHomeItemsStatus = null
            } else {
               _tmpHomeItemsStatus = _stmt.getText(53)
            }
            val _tmpDangerFlag:Int
            _tmpDangerFlag = _stmt.getLong(54).toInt()
            val _tmpEducationStatus:String?
            if (_stmt.isNull(55)) {
               _tmpEducationStatus = null
            } else {
               _tmpEducationStatus = _stmt.getText(55)
            }
            val _tmpFirstActive:Int
            _tmpFirstActive = _stmt.getLong(56).toInt()
            val _tmpWasActive:Int
            _tmpWasActive = _stmt.getLong(57).toInt()
            val _tmpAliveTime:Int
            _tmpAliveTime = _stmt.getLong(58).toInt()
            val _tmpPopupActInfo:Long
            _tmpPopupActInfo = _stmt.getLong(59)
            // Column 60 goes through fromJsonSizeList, and the resulting List<UserPhoto>? is what
            // Child receives in place of the raw text.
            val _tmpUserBaseInfoJson:String?
            if (_stmt.isNull(60)) {
               _tmpUserBaseInfoJson = null
            } else {
               _tmpUserBaseInfoJson = _stmt.getText(60)
            }
            val _tmpUserBaseInfo:List<UserPhoto>?
            _tmpUserBaseInfo = childDao.converters.fromJsonSizeList(_tmpUserBaseInfoJson)
            // Column 61 is converted by fromJsonTheme into UserFeedPhoto?, following the same
            // read-then-convert steps as column 37.
            val _tmpNodeBaseInfo:String?
            if (_stmt.isNull(61)) {
               _tmpNodeBaseInfo = null
            } else {
               _tmpNodeBaseInfo = _stmt.getText(61)
            }
            val _tmpNodeBaseInfo_:UserFeedPhoto?
            _tmpNodeBaseInfo_ = childDao.converters.fromJsonTheme(_tmpNodeBaseInfo)
            val _tmpFriendlyRecommend:Int
            _tmpFriendlyRecommend = _stmt.getLong(62).toInt()
            val _tmpWechatAuth:Long?
            if (_stmt.isNull(63)) {
               _tmpWechatAuth = null
            } else {
               _tmpWechatAuth = _stmt.getLong(63)
            }
            val _tmpHfAge:Long
            _tmpHfAge = _stmt.getLong(64)
            // Column 65 becomes DemandMatch? through fromJsonInfo, and the raw text variable
            // serves only as an intermediate.
            val _tmpUserDemandInfo:String?
            if (_stmt.isNull(65)) {
               _tmpUserDemandInfo = null
            } else {
               _tmpUserDemandInfo = _stmt.getText(65)
            }
            val _tmpUserDemandInfo_:DemandMatch?
            _tmpUserDemandInfo_ = childDao.converters.fromJsonInfo(_tmpUserDemandInfo)
            val _tmpUnlockedChildCount:Int
            _tmpUnlockedChildCount = _stmt.getLong(66).toInt()
            val _tmpUnPayCardPop:Int
            _tmpUnPayCardPop = _stmt.getLong(67).toInt()
            val _tmpClosePetAvatarTipDate:String?
            if (_stmt.isNull(68)) {
               _tmpClosePetAvatarTipDate = null
            } else {
               _tmpClosePetAvatarTipDate = _stmt.getText(68)
            }
            val _tmpAuthenticationStatus:Int
            _tmpAuthenticationStatus = _stmt.getLong(69).toInt()
            val _tmpMiniLiveStatus:Int
            _tmpMiniLiveStatus = _stmt.getLong(70).toInt()
            val _tmpHappyAct2024info:Long
            _tmpHappyAct2024info = _stmt.getLong(71)
            // Column 72 is decoded by fromJsonColor into UserFeedPhotoGroup?; it is the last
            // JSON-backed column in the row.
            val _tmpBottomCardInfo:String?
            if (_stmt.isNull(72)) {
               _tmpBottomCardInfo = null
            } else {
               _tmpBottomCardInfo = _stmt.getText(72)
            }
            val _tmpBottomCardInfo_:UserFeedPhotoGroup?
            _tmpBottomCardInfo_ = childDao.converters.fromJsonColor(_tmpBottomCardInfo)
            val _tmpSendCardShowCount:Int
            _tmpSendCardShowCount = _stmt.getLong(73).toInt()
            val _tmpTcNewShowCount:Int
            _tmpTcNewShowCount = _stmt.getLong(74).toInt()
            // Column 75 is a nullable Long that is not narrowed, so large stored values pass
            // through whole, unlike the Int? columns.
            val _tmpLatestRecentDayTcNewOpenCount:Long?
            if (_stmt.isNull(75)) {
               _tmpLatestRecentDayTcNewOpenCount = null
            } else {
               _tmpLatestRecentDayTcNewOpenCount = _stmt.getLong(75)
            }
            val _tmpChatCountByNewTCKey:String?
            if (_stmt.isNull(76)) {
               _tmpChatCountByNewTCKey = null
            } else {
               _tmpChatCountByNewTCKey = _stmt.getText(76)
            }
            val _tmpGreetCountByNewTCKey:Int
            _tmpGreetCountByNewTCKey = _stmt.getLong(77).toInt()
            val _tmpBannerInfo:String?
            if (_stmt.isNull(78)) {
               _tmpBannerInfo = null
            } else {
               _tmpBannerInfo = _stmt.getText(78)
            }
            val _tmpOfficeInfo:String?
            if (_stmt.isNull(79)) {
               _tmpOfficeInfo = null
            } else {
               _tmpOfficeInfo = _stmt.getText(79)
            }
            val _tmpCapacityInfo:String?
            if (_stmt.isNull(80)) {
               _tmpCapacityInfo = null
            } else {
               _tmpCapacityInfo = _stmt.getText(80)
            }
            // Columns 81 to 85 alternate between counters and flags: 83 and 85 become Boolean by
            // the non-zero rule, and 82 stays a Long.
            val _tmpHasShortVideoAbility:Int
            _tmpHasShortVideoAbility = _stmt.getLong(81).toInt()
            val _tmpImChatCount:Long
            _tmpImChatCount = _stmt.getLong(82)
            val _tmpImChatHasReply:Boolean
            _tmpImChatHasReply = _stmt.getLong(83).toInt() != 0
            val _tmpPublishAccountStatus:Int
            _tmpPublishAccountStatus = _stmt.getLong(84).toInt()
            val _tmpMRecNewUser:Boolean
            _tmpMRecNewUser = _stmt.getLong(85).toInt() != 0
            // Column 86 is read as Int? and then mapped to Boolean?, so three states survive: NULL
            // stays null, 0 becomes false, and any other value, for example 3, becomes true.
            val _tmpNewRecNewUserCheckTop:Int?
            if (_stmt.isNull(86)) {
               _tmpNewRecNewUserCheckTop = null
            } else {
               _tmpNewRecNewUserCheckTop = _stmt.getLong(86).toInt()
            }
            val _tmpNewRecNewUserCheckTop_:Boolean?
            if (_tmpNewRecNewUserCheckTop == null) {
               _tmpNewRecNewUserCheckTop_ = null
            } else {
               _tmpNewRecNewUserCheckTop_ = _tmpNewRecNewUserCheckTop != 0
            }
            val _tmpShareInfo:String?
            if (_stmt.isNull(87)) {
               _tmpShareInfo = null
            } else {
               _tmpShareInfo = _stmt.getText(87)
            }
            val _tmpBottomNavigationInfo:Int?
            if (_stmt.isNull(88)) {
               _tmpBottomNavigationInfo = null
            } else {
               _tmpBottomNavigationInfo = _stmt.getLong(88).toInt()
            }
            // Column 89 is the last constructor input, and columns 0 to 89 are passed to Child in
            // exactly the order they are read. Column 90 is then assigned to the mutable
            // updateTime with getLong and no null check.
            val _tmpImMonthChatCount:Int?
            if (_stmt.isNull(89)) {
               _tmpImMonthChatCount = null
            } else {
               _tmpImMonthChatCount = _stmt.getLong(89).toInt()
            }
            // create object of type app.child.Child
            val _item:Child=Child(_tmpContactId,_tmpName,_tmpHasWhatsApp,_tmpPhoneNumber,_tmpFooterType,_tmpReputationEnroll,_tmpChildId,_tmpLoginTypeOrigin,_tmpNodeCategory,_tmpPremeireExpire,_tmpCampaignType,_tmpReadStatus,_tmpBlinkType,_tmpTrialSchoolIds,_tmpSimProfileIcon,_tmpSimType,_tmpCityGid,_tmpCreateOn,_tmpHiitorySentence,_tmpHomeShowType,_tmpNodeExt,_tmpBadgeCount,_tmpNoticeType,_tmpJiguangId,_tmpGDTClickId,_tmpChildSource,_tmpChildCount,_tmpLocationPermission,_tmpEmailVerifyCode,_tmpSendGreetingType,_tmpReputationChild,_tmpSendDirectMaxLimit,_tmpSendDirectVipLimit,_tmpContactPriority,_tmpAuthorityStatus,_tmpForceVerifed,_tmpBalance,_tmpEnrollInfo_,_tmpIsBid,_tmpIsFirstOpenPush,_tmpTempUserStatus,_tmpSimCardStatus,_tmpPhoneBindStatus,_tmpHistoryPushOpenCount,_tmpPushInfo,_tmpFullCardStatus,_tmpUserName,_tmpChatCardStatus,_tmpPersonalInfoCardStatus,_tmpUserPhotoInfo,_tmpWxmaHistoryIsNew,_tmpEnrollStatus,_tmpWxmaStatus,_tmpHomeItemsStatus,_tmpDangerFlag,_tmpEducationStatus,_tmpFirstActive,_tmpWasActive,_tmpAliveTime,_tmpPopupActInfo,_tmpUserBaseInfo,_tmpNodeBaseInfo_,_tmpFriendlyRecommend,_tmpWechatAuth,_tmpHfAge,_tmpUserDemandInfo_,_tmpUnlockedChildCount,_tmpUnPayCardPop,_tmpClosePetAvatarTipDate,_tmpAuthenticationStatus,_tmpMiniLiveStatus,_tmpHappyAct2024info,_tmpBottomCardInfo_,_tmpSendCardShowCount,_tmpTcNewShowCount,_tmpLatestRecentDayTcNewOpenCount,_tmpChatCountByNewTCKey,_tmpGreetCountByNewTCKey,_tmpBannerInfo,_tmpOfficeInfo,_tmpCapacityInfo,_tmpHasShortVideoAbility,_tmpImChatCount,_tmpImChatHasReply,_tmpPublishAccountStatus,_tmpMRecNewUser,_tmpNewRecNewUserCheckTop_,_tmpShareInfo,_tmpBottomNavigationInfo,_tmpImMonthChatCount)
            // set updateTime at this row from this stmt
            _item.updateTime=_stmt.getLong(90)
            // add this item to result
            _result.add(_item)
         }
         // return the result
         return _result
      } finally {
         _stmt.close()
      }
   }
}
