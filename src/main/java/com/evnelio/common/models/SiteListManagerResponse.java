/*
 * Puts both site list response types into the same fields, so later code reads sites, count, page
 * and size without knowing which service answered.
 */
package com.evnelio.common.models;

import com.evnelio.common.models.response.LegacySiteListResponse;
import com.evnelio.common.models.response.SiteListItem;
import com.evnelio.common.models.response.SiteListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the site list, from either site list service, as sites.
 */
public class SiteListManagerResponse {
    private final List<SolarField> sites = new ArrayList<>();
    private final int count;
    private final int page;
    private final int size;

    /**
     * The legacy sites are already SolarField objects and are added as they are; a null list
     * leaves sites empty, never null.
     */
    public SiteListManagerResponse(LegacySiteListResponse response, int page, int size) {
        if (response.getSites() != null) {
            sites.addAll(response.getSites());
        }
        this.count = response.getCount();
        this.page = page;
        this.size = size;
    }

    /**
     * Each SiteListItem becomes a SolarField through cloneAsSolarField; page and size come from
     * the caller, not from the response.
     */
    public SiteListManagerResponse(SiteListResponse response, int page, int size) {
        if (response.getSites() != null) {
            for (SiteListItem item : response.getSites()) {
                sites.add(item.cloneAsSolarField());
            }
        }
        this.count = response.getCount();
        this.page = page;
        this.size = size;
    }
}
