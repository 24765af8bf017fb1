package com.core.bean;

/**
 * Answer of an image upload: {@code data} is the stored image's URL.
 */
public class UpdateLoadImgBean extends BaseBean {
    public String data;
}
