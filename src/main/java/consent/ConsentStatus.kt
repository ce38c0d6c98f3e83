/*
 * Names three consent states, each mapped to a fixed integer code.
 */
package consent

internal enum class ConsentStatus {
    DISABLED,
    EEA,
    NOT_EEA;

    val code: Int by lazy {
        when (this) {
            DISABLED -> 0
            EEA -> 1
            NOT_EEA -> 2
        }
    }
}
