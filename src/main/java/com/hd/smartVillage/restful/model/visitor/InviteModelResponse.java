/*
 * Holds one page of visitor invitations with the overall record count, read only through getters;
 * nothing in the class writes the fields, so they keep whatever the reply gave them.
 */
package com.hd.smartVillage.restful.model.visitor;

import java.util.List;

/**
 * One page of the visitor history (visitor/getVisitHistoryList); total counts all records.
 */
public class InviteModelResponse {
    private int total;
    /**
     * Returned as is by getVisitorList, so it is null when the reply has no list.
     */
    private List<VisitorListResponse> visitorList;

    public int getTotal() {
        return total;
    }

    public List<VisitorListResponse> getVisitorList() {
        return visitorList;
    }

    @Override
    public String toString() {
        return "InviteModelResponse{" +
                "total=" + total +
                ", visitorList=" + visitorList +
                '}';
    }
}
