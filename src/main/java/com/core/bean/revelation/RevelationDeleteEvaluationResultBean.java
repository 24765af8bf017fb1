/*
 * Adds nothing to BaseBean; only inherited fields are parsed.
 */
package com.core.bean.revelation;

import com.core.bean.BaseBean;

public class RevelationDeleteEvaluationResultBean extends BaseBean {
}
