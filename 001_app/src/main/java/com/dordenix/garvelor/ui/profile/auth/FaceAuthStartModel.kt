/*
 * ViewModel whose identity check throws IllegalStateException when the given number fails
 * IdCardValidator.isValidIdCard.
 */
package com.dordenix.garvelor.ui.profile.auth

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.net.CommonUtils as IdCardValidator

class FaceAuthStartModel(val userRepository: UserRepository, val sysRepository: SysRepository) : ViewModel() {

    fun checkIdentity(userName:String,userNumber:String){
        if(!IdCardValidator.isValidIdCard(userNumber)){
            // error() throws, so callers must catch it to report an invalid number.
            error("身份证号不符合规则")
        }
    }
}
