package billing

/**
 * Built from the Play Billing integer codes in PricingPhase.Factory.
 */
enum class RecurrenceMode {
    INFINITE_RECURRING,//无限重复
    FINITE_RECURRING,//有限重复
    NON_RECURRING//非重复
}
