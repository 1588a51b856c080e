/*
 * Carries an ad's contact, condition and price details.
 */
package app.mobi.getassist.v2.interactor.model.request

/**
 * Only price lacks a default, so AdDetails(price = 0) is valid; every other var starts null and
 * can be set afterwards.
 */
data class AdDetails(var lastName:String? = null,
                     var role:Int? = null,
                     var gender:String? = null,
                     var postalCode:String? = null,
                     var privacyStatus:Boolean? = null,
                     var socialType:String? = null,
                     var firstName:String? = null,
                     var condition:Int? = null,
                     var phone:String? = null,
                     var price:Int,
                     var socialId:Int? = null,
                     var currency:String? = null,
                     var conditionState:Int? = null,
                     var email:String? = null)
