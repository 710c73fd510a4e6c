package unnamed

/** Mainland mobile numbers: 11 digits starting 1[3-9]. */
class PhoneValidator {
    fun isPhone(text: String?): Boolean = text != null && Regex("1[3-9]\\d{9}").matches(text)

    companion object {
        @JvmField
        val instance = PhoneValidator()
    }
}
