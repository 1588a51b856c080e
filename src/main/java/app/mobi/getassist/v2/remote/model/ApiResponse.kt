package app.mobi.getassist.v2.remote.model

/**
 * General API response definition
 * <p> with generic type definition to customize the data object
 * */

data class ApiResponse<T>(
    public var success: Boolean,
    public var code: String,
    public var message: String,
    var data: T,
    public var dataCount:Int=0
    )
