/*
 * Declares no fields; only the inherited BaseBean fields carry the answer.
 */
package com.core.bean;

public class ZodiacPairResultBean extends BaseBean {
}
