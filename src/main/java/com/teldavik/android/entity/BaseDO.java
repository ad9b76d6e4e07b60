package com.teldavik.android.entity;

import java.io.Serializable;

/**
 * Common parent of the entities parsed from the server's data.
 */
public class BaseDO implements Serializable {

    private static final long serialVersionUID = 1L;
}
