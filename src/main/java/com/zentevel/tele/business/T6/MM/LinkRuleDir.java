/*
 * Five traffic-direction restriction states a link can carry, from no restriction to invalid.
 */
package com.zentevel.tele.business.T6.MM;

enum LinkRuleDir
{
	TRFFIC_DIR_RULE_NONE_RULE, /* 没有交通方向限控 */
	TRFFIC_DIR_RULE_ORDER_DIRECTORY,/* 交通方向为正向 */
	TRFFIC_DIR_RULE_AGAINST_DIRECTORY,/* 交通方向为逆向 */
	TRFFIC_DIR_RULE_ALL_RULE,/* 所有方向通行都禁止 */
	TRFFIC_DIR_RULE_INVALID /* 该方向通行为无效 */
}
