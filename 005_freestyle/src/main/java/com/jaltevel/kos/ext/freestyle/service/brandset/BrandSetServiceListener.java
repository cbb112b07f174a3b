package com.jaltevel.kos.ext.freestyle.service.brandset;

/** Base interface for all {@link BrandSetService} listeners. */
public interface BrandSetServiceListener {}
