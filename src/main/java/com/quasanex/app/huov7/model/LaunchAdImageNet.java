/*
 * Wraps the splash image reply as a public list of LaunchImageBean entries.
 */
package com.quasanex.app.huov7.model;

import java.util.List;

/** Reply of bootScreenImage/list. */
public class LaunchAdImageNet extends BaseModel {
    public List<LaunchImageBean> data;
}
