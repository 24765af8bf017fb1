/**
 * Response beans of {@link com.core.api.ApiService}, filled by Gson: public fields, no-arg
 * constructors. Beans that are only named in ApiService signatures are empty subclasses of
 * {@link com.core.bean.BaseBean}; the others hold the fields the app reads.
 */
package com.core.bean;
