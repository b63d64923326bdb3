/*
 * Wraps a nested DataBean of new-user switches: the task pop-up, access display and task start
 * flags plus an int stage. All are read-only; data is null until set, so check it before reading a
 * flag.
 */
package com.quasanex.app.huov7.newusergift.model;

/** Which new-user features are on. */
public class NewUserMsgBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean taskPop;
        private boolean showAccess;
        private int stage;
        private boolean startTask;

        public boolean isTaskPop() {
            return taskPop;
        }

        public boolean isShowAccess() {
            return showAccess;
        }

        public int getStage() {
            return stage;
        }

        public boolean isStartTask() {
            return startTask;
        }
    }
}
