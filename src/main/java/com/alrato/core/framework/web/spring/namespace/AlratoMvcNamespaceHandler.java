/*
 * Keeps every standard mvc namespace parser and adds the "alratoDefault" element, which is parsed
 * by DefaultDefinitionParser.
 */
package com.alrato.core.framework.web.spring.namespace;

import com.alrato.core.framework.web.spring.namespace.parser.DefaultDefinitionParser;

import org.springframework.web.servlet.config.MvcNamespaceHandler;

/**
 * Keeps every standard mvc namespace element and adds "alratoDefault".
 */
public class AlratoMvcNamespaceHandler extends MvcNamespaceHandler {
    @Override
    public void init() {
        super.init();
        registerBeanDefinitionParser("alratoDefault", new DefaultDefinitionParser());
    }
}
