package com.ixnerex.buy

import com.norrara.billing.BillingCnfig
import com.norrara.billing.SubsType

fun String.toSubsType(billingConfig: BillingCnfig):SubsType?{
	// The first matching group wins, so an id matched by both MONTHLY and YEARLY gives MONTH. An
	// id matched by no group gives null.
	return when{
		billingConfig.MONTHLY.contains(this)->SubsType.MONTH
		billingConfig.MONTHLY_PROMO.contains(this)->SubsType.MONTH_PROMO
		billingConfig.YEARLY_PROMO.contains(this)->SubsType.YEAR_PROMO
		billingConfig.YEARLY.contains(this)->SubsType.YEAR
		billingConfig.LIFE_TIME.contains(this)->SubsType.LIFE
		billingConfig.WEEKLY.contains(this)->SubsType.WEEKLY
		else->null
	}
}
