package unnamed;

import javax.xml.transform.Source;

public abstract class XmlTransformerFactory {
    public abstract q20 newTransformer() throws s20;

    public abstract q20 newTransformer(Source source) throws s20;

    public abstract F00 newTemplates(Source source) throws s20;

    public abstract Source getAssociatedStylesheet(Source source, String medium, String title, String charset) throws s20;

    public abstract void setURIResolver(V30 uriResolver);

    public abstract V30 getURIResolver();

    public abstract boolean getFeature(String name);

    public abstract void setAttribute(String str, Object object) throws IllegalArgumentException;

    public abstract Object getAttribute(String str) throws IllegalArgumentException;

    public abstract void setErrorListener(Kk errorListener) throws IllegalArgumentException;

    public abstract Kk getErrorListener();

    /**
     * Il.c is given the standard factory name and its result is cast. An Il.a failure is rethrown
     * as v20, keeping fe.a() and the message. A ClassCastException is not wrapped.
     */
    public static XmlTransformerFactory newInstance() throws v20 {
        try {
            return (XmlTransformerFactory) Il.c("javax.xml.transform.TransformerFactory", null);
        } catch (Il.a fe) {
            throw new v20(fe.a(), fe.getMessage());
        }
    }
}
