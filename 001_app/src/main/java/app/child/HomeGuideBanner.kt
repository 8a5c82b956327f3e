package app.child

import app.db.migration.DataModel

/**
 * A guide banner of a home list entry, as the server sends it in BannerState.bannerList.
 */
class HomeGuideBanner : DataModel
