/*
 * Holds the editable search-demand filters for a screen and starts a search from them. The ui flow
 * loads the server's demand status and quick condition once. It then seeds one SavedStateHandle
 * key per filter from that condition and combines those keys with the profile's gender and the
 * payment search right into a single Data state. The set methods write the same keys, so each edit
 * flows back into ui, and startSearchByDemand reads those keys again to build the request.
 * profileAndDemand and saveDemand let the older DemandInfo-based editor read and write this same
 * saved state.
 */
package com.dordenix.garvelor.ui.feed.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.child.SearchDemandConditionV2
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository
import app.db.migration.CallPriority
import util.defaultSharingStarted as defaultSharing
import app.response.SearchDemandResultResponseV2
import app.screens.NoneSelection.noneSelection as NoneSelection
import flows.combine
import com.dordenix.garvelor.data.location.SelectCity
import com.dordenix.garvelor.data.child.DemandCondition
import com.dordenix.garvelor.data.child.DemandInfo
import app.profile.SelfChild
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*

class SearchDemandEditV2ViewModel(
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val childRepository: ChildRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // Loading is the state until the first combined Data arrives; Error carries any exception
    // thrown while loading or combining.
    sealed interface UiState {
        data object Loading : UiState

        /**
         * Pairs hold lower and upper limits, and location pairs are ((provinceId, provinceName),
         * (cityId, cityName)). allowJobQuery is copied from the demand status rather than from
         * saved state, so no setter changes it.
         */
        data class Data(
            val gender: Int,
            val hasSearchDemandRight: Boolean,
            val age: Pair<Int, Int>,
            val height: Pair<Int, Int>,
            val incomes: List<Int>?,
            val diplomaList: List<Int>?,
            val present: Pair<Pair<Int, String>, Pair<Int, String>>?,
            val house: List<Int>?,
            val car: List<Int>?,
            val marriages: List<Int>?,
            val hukou: Pair<Pair<Int, String>, Pair<Int, String>>?,
            val hasPhoto: Boolean,
            val firstNewUser: Boolean,
            val selectJob: List<Int>?,
            var allowJobQuery: Boolean,
        ) : UiState

        data class Error(val e: Throwable) : UiState
    }

    val ui: StateFlow<UiState> = flow {
        val demandState = childRepository.searchDemandStatus()
        // The upstream emits a single pair, so flatMapLatest builds the inner flow once. The !!
        // makes a missing condition throw, and the catch below turns that into an Error state.
        emit(demandState to childRepository.searchDemandQuick().condition!!)
    }.flatMapLatest { (demandState, condition) ->
        flow {
            val genderFlow = GenderFlow(userRepository.observeProfile())
            val searchRightFlow = paymentRepository.observeSearchRight(CallPriority.REQUIRE_FIND)
            // getStateFlow uses its initial value only when the key is absent, so values already
            // in saved state win over the server condition. A birthday the condition cannot turn
            // into an age becomes -1.
            val ageFlow = savedStateHandle.getStateFlow(
                "save_age",
                (condition.transferBirthdayToAge(condition.birthdayLowerLimit) ?: -1) to (condition.transferBirthdayToAge(
                    condition.birthdayTopLimit
                ) ?: -1)
            )
            val heightFlow = savedStateHandle.getStateFlow(
                "save_height",
                condition.heightLowerLimit to condition.heightTopLimit
            )
            val incomeFlow = savedStateHandle.getStateFlow("save_incomes", condition.incomes)
            val diplomaFlow = savedStateHandle.getStateFlow("save_diploma", condition.diplomaList)
            // With no present province the key starts as null; a missing city id becomes 0 and
            // missing names become empty strings. The hukou flow below builds the same shape from
            // the register fields.
            val presentFlow = savedStateHandle.getStateFlow(
                "save_present",
                condition.presentProvince?.let {
                    (it to (condition.presentProvinceName ?: "")) to ((condition.presentCity
                        ?: 0) to (condition.presentCityName ?: ""))
                }
            )
            val houseFlow = savedStateHandle.getStateFlow("save_house", condition.house)
            val carFlow = savedStateHandle.getStateFlow("save_car", condition.car)
            val marriageFlow = savedStateHandle.getStateFlow(
                "save_marriage",
                condition.marriages
            )
            val hukouFlow = savedStateHandle.getStateFlow(
                "save_hukou",
                condition.registerProvince?.let {
                    (it to (condition.registerProvinceName ?: "")) to ((condition.registerCity
                        ?: 0) to (condition.registerCityName ?: ""))
                }
            )
            // A null order counts as both photo-first and new-user-first, so both flags start as
            // true.
            val photoFlow = savedStateHandle.getStateFlow(
                "save_photo",
                condition.order?.contains("photo") ?: true
            )
            val newUserFlow = savedStateHandle.getStateFlow(
                "save_new_user",
                condition.order?.contains("new") ?: true
            )
            // Career codes are seeded only when the demand status allows job queries; otherwise
            // the key starts as null.
            val selectJobFlow = savedStateHandle.getStateFlow(
                "save_job",
                condition.careerCodes?.takeIf { demandState.allowJobQuery }
            )
            // Each saved-state flow updates when its key is written, so the setters below reach
            // the UI through this combination.
            emitAll(
                combine(
                    genderFlow,
                    searchRightFlow,
                    ageFlow,
                    heightFlow,
                    incomeFlow,
                    diplomaFlow,
                    presentFlow,
                    houseFlow,
                    carFlow,
                    marriageFlow,
                    hukouFlow,
                    photoFlow,
                    newUserFlow,
                    selectJobFlow,
                ) { gender, searchRight, age, height, incomes, diplomas, present, house, car, marriages, hukou, photo, newUser, selectJobList ->
                    UiState.Data(
                        gender,
                        searchRight,
                        age,
                        height,
                        incomes,
                        diplomas,
                        present,
                        house,
                        car,
                        marriages,
                        hukou,
                        photo,
                        newUser,
                        selectJobList,
                        demandState.allowJobQuery,
                    ) as UiState
                }
            )
        }
    }.catch {
        // catch only sees failures from the flows above it, and after emitting Error this run of
        // the flow produces no more Data. flowOn moves the repository calls and the combination
        // onto the IO dispatcher.
        emit(UiState.Error(it))
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope, defaultSharing(), UiState.Loading)

    fun setAge(lowAge: Int, topAge: Int) {
        // Writing the key updates ageFlow, and startSearchByDemand later reads this same pair.
        savedStateHandle["save_age"] = lowAge to topAge
    }

    fun setHeight(lowHeight: Int, topHeight: Int) {
        savedStateHandle["save_height"] = lowHeight to topHeight
    }

    fun setIncome(value: Int) {
        // When the stored list is null, as when the condition had no incomes, the tap is ignored;
        // the same holds for setDiploma.
        savedStateHandle.get<List<Int>>("save_incomes")?.let {
            savedStateHandle["save_incomes"] = toggleOption(value, it)
        }
    }

    fun setDiploma(value: Int) {
        savedStateHandle.get<List<Int>>("save_diploma")?.let {
            savedStateHandle["save_diploma"] = toggleOption(value, it)
        }
    }

    fun setPresent(value: SelectCity?) {
        // A null city clears the filter. Only the province and city ids are sent by
        // startSearchByDemand; the names are kept for display.
        savedStateHandle["save_present"] = value?.let {
            ((it.provinceId to (it.provinceName ?: "")) to (it.cityId to it.cityName.orEmpty()))
        }
    }

    fun setHouse(value: List<Int>?) {
        // A null or empty choice is stored as NoneSelection rather than as an empty list; setCar
        // and setMarriage do the same.
        savedStateHandle["save_house"] = if (value.isNullOrEmpty()) NoneSelection else value
    }

    fun setCar(value: List<Int>?) {
        savedStateHandle["save_car"] = if (value.isNullOrEmpty()) NoneSelection else value
    }

    fun setHukou(value: SelectCity?) {
        savedStateHandle["save_hukou"] = value?.let {
            ((it.provinceId to (it.provinceName ?: "")) to (it.cityId to it.cityName.orEmpty()))
        }
    }

    fun setMarriage(value: List<Int>?) {
        savedStateHandle["save_marriage"] = if (value.isNullOrEmpty()) NoneSelection else value
    }

    fun setPhoto(value: Boolean) {
        savedStateHandle["save_photo"] = value
    }

    fun setNewUser(value: Boolean) {
        savedStateHandle["save_new_user"] = value
    }

    fun setJob(jobList: List<Int>) {
        // An empty list is stored as NoneSelection, the same way setHouse stores an empty choice.
        savedStateHandle["save_job"] = jobList.ifEmpty { null } ?: NoneSelection
    }

    suspend fun startSearchByDemand(): Pair<SearchDemandResultResponseV2?, Boolean>? {
        // Returns null without searching until ui holds Data. The filters are read from saved
        // state, and only the search-right flag comes from this snapshot.
        val currentUiState = ui.value as? UiState.Data ?: return null
        return SearchDemandConditionV2.Builder().apply {
            savedStateHandle.get<Pair<Int, Int>>("save_age")?.let { setBirthdayLimits(it.first, it.second) }
            savedStateHandle.get<Pair<Int, Int>>("save_height")
                ?.let { setHeightLimits(it.first, it.second) }
            savedStateHandle.get<Pair<Pair<Int, String>, Pair<Int, String>>>("save_present")?.let { setPresentLocation(it.first.first, it.second.first) }
            // Income and diploma must each hold at least one value; a null or empty list throws
            // IllegalStateException, which is not caught here and reaches the caller.
            savedStateHandle.get<List<Int>>("save_incomes").let {
                if (it.isNullOrEmpty())
                    throw IllegalStateException("收入：最少选一个")
                setIncomes(it)
            }
            savedStateHandle.get<List<Int>>("save_diploma").let {
                if (it.isNullOrEmpty())
                    throw IllegalStateException("学历：最少选一个")
                setDiplomaList(it)
            }
            // Keys that are missing or null are skipped, so those filters are left unset on the
            // builder.
            savedStateHandle.get<List<Int>>("save_job")?.let { setCareerCodes(it) }
            savedStateHandle.get<List<Int>>("save_marriage")?.let { setMarriages(it) }
            savedStateHandle.get<List<Int>>("save_house")?.let { setHouse(it) }
            savedStateHandle.get<List<Int>>("save_car")?.let { setCar(it) }
            savedStateHandle.get<Pair<Pair<Int, String>, Pair<Int, String>>>("save_hukou")?.let { setRegisterLocation(it.first.first, it.second.first) }
            savedStateHandle.get<Boolean>("save_photo")?.let { setFirstPhoto(it) }
            savedStateHandle.get<Boolean>("save_new_user")?.let { setFirstNewUser(it) }
            // The search type comes from a fresh status call, not from the status loaded when ui
            // started.
            val lastSearchType = childRepository.searchDemandStatus().searchType
            setSearchType(lastSearchType)
        }.build().let {
            childRepository.startSearch(it)
        } to currentUiState.hasSearchDemandRight
    }

    // The older editor (SearchDemandEditFragment) reads the same state as the profile and a
    // DemandInfo, whose "no limit" code is 0 where this state keeps -1.
    val profileAndDemand: Flow<Pair<SelfChild?, DemandInfo>> = kotlinx.coroutines.flow.combine(
        userRepository.observeProfile(),
        ui.filterIsInstance<UiState.Data>()
    ) { profile, data ->
        profile to DemandInfo(
            minAge = data.age.first,
            maxAge = data.age.second,
            minHeight = data.height.first,
            maxHeight = data.height.second,
            marriageList = data.marriages?.map { if (it == -1) 0 else it },
            diplomaList = data.diplomaList?.map { if (it == -1) 0 else it },
            incomeList = data.incomes?.map { if (it == -1) 0 else it },
            houseList = data.house?.map { if (it == -1) 0 else it },
            registerFirst = data.hukou != null,
            photoFirst = data.hasPhoto,
            newUserFirst = data.firstNewUser,
        )
    }

    // Each getter falls back to -1 when the key is missing or holds null, as before ui has been
    // collected.
    val minAge: Int get() = savedStateHandle.get<Pair<Int, Int>>("save_age")?.first ?: -1
    val maxAge: Int get() = savedStateHandle.get<Pair<Int, Int>>("save_age")?.second ?: -1
    val minHeight: Int get() = savedStateHandle.get<Pair<Int, Int>>("save_height")?.first ?: -1
    val maxHeight: Int get() = savedStateHandle.get<Pair<Int, Int>>("save_height")?.second ?: -1

    // Stores the older editor's demand and starts the search as startSearchByDemand does. "Register
    // first" asks for a hukou in the profile's present province. Returns 1 when the user holds the
    // search right, else 0.
    suspend fun saveDemand(demandInfo: DemandInfo): Int {
        // Only the lists are taken from here; the search type is fetched by startSearchByDemand.
        val condition = DemandCondition.fromDemandInfo(demandInfo, 0)
        // Writing these keys also updates ui, so choices made in the older editor show up in Data.
        // Car and job keys are not written here and keep their earlier values.
        savedStateHandle["save_age"] = demandInfo.fixMinAge to demandInfo.fixMaxAge
        savedStateHandle["save_height"] = demandInfo.fixMinHeight to demandInfo.fixMaxHeight
        savedStateHandle["save_incomes"] = condition.incomes
        savedStateHandle["save_diploma"] = condition.diplomaList
        savedStateHandle["save_marriage"] = condition.marriages
        savedStateHandle["save_house"] = condition.house
        savedStateHandle["save_hukou"] = if (demandInfo.registerFirst) {
            // This waits for the first profile emission, and a null profile leaves hukou unset.
            // City id 0 is what startSearchByDemand then sends as the city.
            userRepository.observeProfile().first()?.let {
                (it.presentProvince to (it.presentProvinceName ?: "")) to (0 to "")
            }
        } else null
        savedStateHandle["save_photo"] = demandInfo.photoFirst
        savedStateHandle["save_new_user"] = demandInfo.newUserFirst
        // Returns 0 both when the right is missing and when ui is not yet Data, in which case no
        // search is started. An empty income or diploma list still throws.
        return if (startSearchByDemand()?.second == true) 1 else 0
    }

    // -1 means "no limit": picking it clears the other options, picking another option drops it.
    private fun toggleOption(current: Int, target: List<Int>): List<Int> {
        // For example, toggling 5 on [2, 3] gives [2, 3, 5], and toggling 2 on [-1] gives [2].
        // Toggling 3 on [2, 3] gives [2]. Toggling -1 gives NoneSelection when -1 is absent and an
        // empty list when -1 is present.
        return if (current == -1) {
            if (current !in target) NoneSelection else emptyList()
        } else {
            if (current !in target) {
                val list = target.filter { it != -1 }.toMutableList()
                list.add(current)
                list
            } else {
                target.filter { it != current && it != -1 }
            }
        }
    }
}
