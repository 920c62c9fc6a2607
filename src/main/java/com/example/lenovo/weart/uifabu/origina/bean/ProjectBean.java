/*
 * Immutable holder for one work of an original-art draft. Every value is fixed in the constructor
 * and only read back through getters.
 */
package com.example.lenovo.weart.uifabu.origina.bean;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One work of an original-art draft as the form holds it: name, description, sizes, creation
 * time (seconds) and the adapter of its pictures.
 */
public class ProjectBean {
    private final String projectName;
    private final String projectDesc;
    private final String longSize;
    private final String wideSize;
    private final String heightSize;
    /**
     * The creation time is kept as a string of seconds, not milliseconds, and is never parsed
     * here.
     */
    private final String creatTime;
    /**
     * The picture adapter is kept as the same reference that was passed in. Whatever RecyclerView
     * shows that adapter shares it with this bean, so changes to the adapter's data show through
     * getAdapter().
     */
    private final RecyclerView.Adapter adapter;

    public ProjectBean(String projectName, String projectDesc, String longSize, String wideSize, String heightSize,
                       String creatTime, RecyclerView.Adapter adapter) {
        this.projectName = projectName;
        this.projectDesc = projectDesc;
        this.longSize = longSize;
        this.wideSize = wideSize;
        this.heightSize = heightSize;
        this.creatTime = creatTime;
        this.adapter = adapter;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public String getLongSize() {
        return longSize;
    }

    public String getWideSize() {
        return wideSize;
    }

    public String getHeightSize() {
        return heightSize;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }
}
